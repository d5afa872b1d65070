package com.obrenor.app.scrape;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a list of artist names in chunks of at most chunkSize names (a size below 1 counts as 1).
 */
public class ArtistChunkIterator {

    private final List<String> names;
    private final int chunkSize;
    private int position;

    public ArtistChunkIterator(List<String> names, int chunkSize) {
        this.names = names;
        this.chunkSize = Math.max(1, chunkSize);
    }

    public boolean hasNext() {
        return position < names.size();
    }

    public List<String> nextChunk() {
        int end = Math.min(names.size(), position + chunkSize);
        List<String> chunk = new ArrayList<>(names.subList(position, end));
        position = end;
        return chunk;
    }
}
