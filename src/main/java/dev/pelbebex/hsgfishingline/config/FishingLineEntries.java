/*
 * Adapts FishingLineEntry to the generic entry-list config by reading and writing its id field. It
 * also creates new entries, copies an entry under a new id and opens a config screen for an entry.
 */
package dev.pelbebex.hsgfishingline.config;

import dev.pelbebex.blandui.config.EntryListConfig;
import dev.pelbebex.blandui.screen.BlandScreen;
import dev.pelbebex.hsgfishingline.gui.screen.ScreenFishingLineEntryConfig;

public class FishingLineEntries extends EntryListConfig<FishingLineEntry> {

    @Override
    public String extractId(FishingLineEntry entry) {
        return entry.id;
    }

    @Override
    public void setId(FishingLineEntry entry, String id) {
        entry.id = id;
    }

    @Override
    public FishingLineEntry generate() {
        // A newly generated entry starts with an empty-string id.
        return new FishingLineEntry("");
    }

    @Override
    public FishingLineEntry clone(FishingLineEntry entry, String newId) {
        return new FishingLineEntry(newId);
    }

    @Override
    public BlandScreen createConfigScreen(FishingLineEntry entry) {
        return new ScreenFishingLineEntryConfig(entry);
    }
}
