/*
 * An edit box that keeps recent entries in a text file. While focused, it lists them in an area
 * savedCatalogHeight tall under the box, where a click copies an entry into the box and the wheel
 * scrolls. The saved list is newest first and capped at maxSize. It is loaded in the constructor,
 * reordered by acceptContent and written back after every change. Focus changes show or hide the
 * list and, when a yUpdater is set, move the box and later restore it to the constructor's y.
 */
package com.lorsara.moviemaker.api.client.screen.widget;

import com.google.common.collect.Lists;
import com.lorsara.lib.api.client.screen.ex.widget.ExEditBox;
import com.lorsara.lib.mtjava.io.MTIO;
import com.lorsara.moviemaker.api.client.resource.MemorableEditBoxStorage;
import com.lorsara.moviemaker.core.MovieMaker;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.LinkedList;
import java.util.Optional;
import java.util.function.IntBinaryOperator;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

@ParametersAreNonnullByDefault
public class MemorableEditBox extends ExEditBox {

    /**
     * Newest entry first; index 0 is the top row of the list.
     */
    private final LinkedList<String> saved = Lists.newLinkedList();

    private final Path source;

    /**
     * While null, focus changes never move the box.
     */
    private IntBinaryOperator yUpdater = null;
    private final int savedCatalogHeight;
    private final int defaultY;
    private int maxSize = 10;
    private boolean renderContent = false;
    /**
     * Pixel offset of the list, held between 0 and getMaxScroll() by setScrollAmount.
     */
    private double scrollAmount = 0.0;

    public MemorableEditBox(Font pFont, int pX, int pY, int pWidth, int pHeight, String source, int savedCatalogHeight) {
        super(pFont, pX, pY, pWidth, pHeight);
        this.source = MemorableEditBoxStorage.getStorage(source);
        this.savedCatalogHeight = savedCatalogHeight;
        this.defaultY = pY;
        // Runs while maxSize still holds its initial 10, so loading always trims to 10 entries
        // whatever setMaxSize later sets.
        loadSavedContent();
    }

    private void loadSavedContent() {
        this.saved.clear();
        try {
            // A missing file is created empty, together with its parent folders, so the read below
            // has something to read.
            if (Files.notExists(source)) {
                Files.createDirectories(source.getParent());
                Files.createFile(source);
            }

            this.saved.addAll(MTIO.readLines(source));

            boolean trimmed = false;
            while (this.saved.size() > this.maxSize) {
                this.saved.removeLast();
                trimmed = true;
            }

            // Rewrites the file to hold only the trimmed list, then reloads; the second pass finds
            // no more than maxSize lines and stops.
            if (trimmed) {
                saveSavedContent();
                loadSavedContent();
            }

            MovieMaker.LOGGER.info("Loaded {} saved entries from '{}'", this.saved.size(), this.source);

        } catch (IOException e) {
            MovieMaker.LOGGER.error("Failed to load saved content from '{}'", this.source, e);
        }
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        if (this.renderContent && this.m_93696_()) this.renderContent(pGuiGraphics);
    }

    @Override
    public void m_93692_(boolean pIsFocused) {
        super.m_93692_(pIsFocused);
        this.renderContent = pIsFocused;

        if (this.yUpdater != null) {
            if (pIsFocused) {
                // Receives the current y and the entry count; with defaultYUpdater, a box at y 100
                // with a list 60 high moves to 40.
                int y = this.yUpdater.applyAsInt(this.m_252907_(), this.saved.size());
                this.m_253211_(y);
            } else {
                this.m_253211_(this.defaultY);
            }
        }
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        if (this.renderContent && this.m_93696_()) {
            Optional<String> clickedEntry = this.getEntryAtPosition(pMouseX, pMouseY);

            if (clickedEntry.isPresent()) {
                // A clicked entry replaces the text and hides the list, and the click goes no
                // further.
                this.m_94144_(clickedEntry.get());
                this.setRenderContent(false);
                return true;
            }
        }

        // Clicking a focused box whose list was hidden by an earlier pick shows the list again
        // before normal handling.
        if (this.m_93696_() && !this.renderContent) {
            this.setRenderContent(true);
        }

        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        if (this.renderContent && this.m_93696_()) {
            boolean withinSavedList = pMouseX >= this.m_252754_() && pMouseX <= this.m_252754_() + this.m_5711_() && pMouseY >= this.m_252907_() + this.m_93694_() && pMouseY <= this.m_252907_() + this.m_93694_() + savedCatalogHeight;
            if (withinSavedList) {
                // Each wheel unit moves six pixels, and a positive delta scrolls toward the top:
                // delta 1 at offset 10 gives 4.
                this.setScrollAmount(this.scrollAmount - pDelta * 6.0);
                return true;
            }
        }

        return super.m_6050_(pMouseX, pMouseY, pDelta);
    }

    public void acceptContent() {
        String s = this.m_94155_().trim();

        // New non-blank text goes to the front, and the oldest entries past maxSize are dropped;
        // text that is already saved is moved to the front instead of being added again.
        if (!s.isBlank() && !this.saved.contains(s)) {
            this.saved.addFirst(s);

            while (this.saved.size() > this.maxSize) {
                this.saved.removeLast();
            }

            this.saveSavedContent();
        } else if (this.saved.remove(s)) {
            this.saved.addFirst(s);
            this.saveSavedContent();
        }
    }

    protected void renderContent(GuiGraphics pGuiGraphics) {

        int listRenderStartY = this.m_252907_() + this.m_93694_();
        int listRenderEndY = listRenderStartY + savedCatalogHeight;

        for (int i = 0; i < this.saved.size(); i++) {

            // Row i starts i row heights below the box, shifted up by the scroll: row height 9,
            // scroll 12 and i 2 put its top 6 pixels below the box.
            int rowTopY = (int) (listRenderStartY - this.scrollAmount + i * this.f_94092_.f_92714_);
            int rowBottomY = rowTopY + this.f_94092_.f_92714_;

            // Rows wholly outside the list area are skipped; rows cut by an edge are still drawn
            // whole.
            if (rowBottomY <= listRenderStartY || rowTopY >= listRenderEndY) continue;

            String s = abbreviateString(this.saved.get(i));

            pGuiGraphics.m_280488_(this.f_94092_, s, this.m_252754_() + 1, rowTopY, 0xFFFFFF);
        }
    }

    protected final Optional<String> getEntryAtPosition(double pMouseX, double pMouseY) {
        if (!this.isInDropDown(pMouseX, pMouseY)) {
            return Optional.empty();
        } else {
            // Maps the click back to a row: 20 pixels into the list with scroll 7 and row height 9
            // gives (20 + 7) / 9 = row 3.
            double clickOffsetY = pMouseY - (this.m_252907_() + this.m_93694_());
            int adjustedClickY = (int) (clickOffsetY + this.scrollAmount);
            int clickedRowIndex = adjustedClickY / this.f_94092_.f_92714_;
            if (clickedRowIndex >= 0 && clickedRowIndex < this.saved.size()) {
                return Optional.ofNullable(this.saved.get(clickedRowIndex));
            }
            return Optional.empty();
        }
    }

    public void clearSavedContent() {
        this.saved.clear();
        this.saveSavedContent();
    }

    private void saveSavedContent() {
        // Replaces the whole file with one UTF-8 line per entry; a failure is only logged, and the
        // list in memory stays as it is.
        try (PrintWriter pr = new PrintWriter(Files.newBufferedWriter(this.source, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING))) {
            for (String entry : this.saved) {
                pr.println(entry);
            }
            MovieMaker.LOGGER.info("Saved {} entries to '{}'", this.saved.size(), this.source);
        } catch (IOException e) {
            MovieMaker.LOGGER.error("Failed to save content to '{}'", this.source, e);
        }
    }

    private String abbreviateString(String s) {
        int originalLength = s.length();
        // Drops characters from the end until m_92895_ of the text fits within m_5711_(); if
        // anything was cut, the last three remaining characters become "...", so 15 kept
        // characters show as 12 plus "...".
        while (this.f_94092_.m_92895_(s) > this.m_5711_()) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.length() < originalLength) {
            s = s.substring(0, Math.max(0, s.length() - 3)) + "...";
        }
        return s;
    }

    public boolean isInDropDown(double pMouseX, double pMouseY) {
        return pMouseX >= this.m_252754_() && pMouseX <= this.m_252754_() + this.m_5711_() && pMouseY >= this.m_252907_() + this.m_93694_() && pMouseY <= this.m_252907_() + this.m_93694_() + savedCatalogHeight;
    }

    public void setScrollAmount(double pScrollAmount) {
        this.scrollAmount = Mth.m_14008_(pScrollAmount, 0.0, this.getMaxScroll());
    }

    public void setMaxSize(int maxSize) {
        // Only later acceptContent calls trim to this size; entries already loaded stay.
        this.maxSize = maxSize;
    }

    public void defaultYUpdater() {
        // Moves the box up by the list height, whatever the entry count.
        this.setYUpdater((y, size) -> y - savedCatalogHeight);
    }

    public void setYUpdater(IntBinaryOperator yUpdater) {
        this.yUpdater = yUpdater;
    }

    public void setRenderContent(boolean renderContent) {
        this.renderContent = renderContent;
    }

    public int getMaxScroll() {
        // Total row height minus the list height less 4, never below 0: 10 entries of height 9 in
        // a list 60 high give 90 - 56 = 34.
        return Math.max(0, this.saved.size() * this.f_94092_.f_92714_ - (savedCatalogHeight - 4));
    }

    public Path getSource() {
        return source;
    }
}
