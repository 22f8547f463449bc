// Stand-in for BlandUI, written from the mod's calls: a list of config entries, each known by its
// id, saved with the config that holds it.
package dev.pelbebex.blandui.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class EntryListConfig<T> {
    public List<T> entries = new ArrayList<>();

    public abstract String extractId(T entry);

    public abstract void setId(T entry, String id);

    public abstract T generate();

    public abstract T clone(T entry, String newId);

    public abstract EntryConfigScreenFactory<?, T> getConfigScreenFactory();

    public Optional<T> get(String id) {
        return entries.stream().filter(entry -> extractId(entry).equals(id)).findFirst();
    }
}
