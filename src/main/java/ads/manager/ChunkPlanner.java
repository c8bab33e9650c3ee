package ads.manager;

import com.google.android.exoplayer2.util.Util;

/**
 * Plans how to split a sequence of input regions into fixed-size chunks
 * whose byte length is a multiple of an element size, each paired with a
 * position inside the output buffer.
 */
public final class ChunkPlanner {

    /** Maximum chunk size in bytes (8 KB). */
    private static final int MAX_CHUNK_BYTES = 8 * 1024;

    /**
     * Holds the result of chunk planning.
     */
    public static final class ChunkPlan {
        /** Input region offsets for each chunk. */
        public final long[] offsets;
        /** Byte length of each chunk. Always a multiple of the element size. */
        public final int[] lengths;
        /** Maximum chunk length. */
        public final int maxLength;
        /** Output buffer position for each chunk. */
        public final long[] positions;
        /** One flag per chunk (all set to {@code 1}). */
        public final int[] flags;
        /** Total output size: total element count times the stride. */
        public final long totalSize;

        public ChunkPlan(long[] offsets, int[] lengths, int maxLength, long[] positions, int[] flags, long totalSize) {
            this.offsets = offsets;
            this.lengths = lengths;
            this.maxLength = maxLength;
            this.positions = positions;
            this.flags = flags;
            this.totalSize = totalSize;
        }
    }

    /**
     * Plans the splitting of input regions into chunks.
     *
     * @param elementSize bytes per element; chunk size is always a multiple of this value
     * @param offsets     raw input region offsets
     * @param counts      number of elements per region
     * @param stride      output stride per element
     * @return a {@link ChunkPlan} with chunk metadata and the total output size
     */
    public static ChunkPlan planChunks(int elementSize, long[] offsets, int[] counts, long stride) {
        int elementsPerChunk = MAX_CHUNK_BYTES / elementSize;

        // Count total chunks
        int totalChunks = 0;
        for (final int count : counts) {
            totalChunks += Util.ceilDivide(count, elementsPerChunk);
        }

        final long[] chunkOffsets = new long[totalChunks];
        final int[] chunkLengths = new int[totalChunks];
        final long[] chunkPositions = new long[totalChunks];
        final int[] chunkFlags = new int[totalChunks];

        int maxChunkLength = 0;
        int chunkIndex = 0;
        int elementCount = 0;

        for (int i = 0; i < counts.length; i++) {
            int remaining = counts[i];
            long offset = offsets[i];

            while (remaining > 0) {
                final int elements = Math.min(elementsPerChunk, remaining);

                chunkOffsets[chunkIndex] = offset;
                chunkLengths[chunkIndex] = elements * elementSize;
                maxChunkLength = Math.max(maxChunkLength, chunkLengths[chunkIndex]);
                chunkPositions[chunkIndex] = (long) elementCount * stride;
                chunkFlags[chunkIndex] = 1;

                offset += chunkLengths[chunkIndex];
                elementCount += elements;
                remaining -= elements;
                chunkIndex++;
            }
        }

        final long totalSize = (long) elementCount * stride;
        return new ChunkPlan(chunkOffsets, chunkLengths, maxChunkLength, chunkPositions, chunkFlags, totalSize);
    }
}
