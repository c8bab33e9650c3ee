/*
 * Reads across a queue of buffers as if they were one stream, taking bytes from the front buffer
 * and dropping it once it is drained. Every read goes through readInternal with a ReadOperation,
 * and the static readers below fetch one byte, skip, copy into a byte array or ByteBuffer, or
 * write to an OutputStream. totalLength holds the combined length and is adjusted on add, read,
 * slice and reset. After c0 sets a mark, drained buffers are kept in spareBuffers rather than
 * closed, so reset can put them back at the front, and a further c0 closes the ones kept so far.
 */
package ads.manager;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;
import java.util.ArrayDeque;
import java.util.Deque;

public class BufferChain extends o0 {
   /**
    * Ignores length and offset and returns the byte itself, which readInternal hands back as its
    * result because the one-byte read makes a single call.
    */
   public static final SimpleReader<Void> UNSIGNED_BYTE_READER = new SimpleReader<Void>() {
      @Override
      public int read(gd2 buffer, int length, Void unused, int offset) {
         return buffer.readUnsignedByte();
      }
   };
   public static final SimpleReader<Void> SKIP_READER = new SimpleReader<Void>() {
      @Override
      public int read(gd2 buffer, int length, Void unused, int offset) {
         buffer.skipBytes(length);
         return 0;
      }
   };
   /**
    * Returns offset + length so the next buffer continues the copy right after this one: reading
    * 10 bytes at offset 4 from buffers of 6 and 4 fills dest[4..9], returns 10, then fills
    * dest[10..13].
    */
   public static final SimpleReader<byte[]> BYTE_ARRAY_READER = new SimpleReader<byte[]>() {
      @Override
      public int read(gd2 buffer, int length, byte[] dest, int offset) {
         buffer.Z(dest, offset, length);
         return offset + length;
      }
   };
   /**
    * Narrows the limit to position + length so this buffer fills only its share, then restores it;
    * dest's own position tracks progress, so the returned offset is not used.
    */
   public static final SimpleReader<ByteBuffer> BYTE_BUFFER_READER = new SimpleReader<ByteBuffer>() {
      @Override
      public int read(gd2 buffer, int length, ByteBuffer dest, int offset) {
         int limit = dest.limit();
         dest.limit(dest.position() + length);
         buffer.J(dest);
         dest.limit(limit);
         return 0;
      }
   };
   /**
    * Writing to a stream can throw IOException, so this is a plain ReadOperation rather than a
    * SimpleReader, and k0 calls readInternal directly.
    */
   public static final ReadOperation<OutputStream> STREAM_WRITER = new ReadOperation<OutputStream>() {
      @Override
      public int read(gd2 buffer, int length, OutputStream out, int offset) throws IOException {
         buffer.k0(out, length);
         return 0;
      }
   };
   public final Deque<gd2> buffers;
   /**
    * Created lazily by c0 and null before the first mark; holds buffers drained since the mark,
    * oldest first.
    */
   public Deque<gd2> spareBuffers;
   public boolean markSet;
   public int totalLength;

   public BufferChain() {
      this.buffers = new ArrayDeque<gd2>();
   }

   public BufferChain(int capacity) {
      this.buffers = new ArrayDeque<gd2>(capacity);
   }

   /**
    * A chain is flattened rather than nested: its buffers move over, its length is zeroed and it
    * is closed, which also closes any spares it still held.
    */
   public final void addBuffer(gd2 buffer) {
      if (buffer instanceof BufferChain) {
         // Move the inner buffers over instead of nesting chains.
         BufferChain other = (BufferChain) buffer;

         while (!other.buffers.isEmpty()) {
            gd2 inner = other.buffers.remove();
            this.buffers.add(inner);
         }

         this.totalLength += other.totalLength;
         other.totalLength = 0;
         other.close();
      } else {
         this.buffers.add(buffer);
         this.totalLength += buffer.h();
      }

   }

   /**
    * The deque must not be empty here, because peek would return null.
    */
   public final void discardEmptyHead() {
      if (this.buffers.peek().h() == 0) {
         this.discardHead();
      }

   }

   /**
    * Under a mark, the new head gets its own c0 so that reset can rewind it together with the kept
    * buffers.
    */
   public final void discardHead() {
      if (this.markSet) {
         // Keep the buffer so that reset() can restore it.
         this.spareBuffers.add(this.buffers.remove());
         gd2 head = this.buffers.peek();
         if (head != null) {
            head.c0();
         }
      } else {
         this.buffers.remove().close();
      }

   }

   /**
    * The value each operation returns becomes the offset for the next buffer, and the final one is
    * returned.
    */
   public final <T> int readInternal(ReadOperation<T> operation, int length, T target, int offset) throws IOException {
      this.c(length);
      // Drops a leading empty buffer before the loop so the first count is not zero.
      if (!this.buffers.isEmpty()) {
         this.discardEmptyHead();
      }

      while (length > 0 && !this.buffers.isEmpty()) {
         gd2 head = this.buffers.peek();
         int count = Math.min(length, head.h());
         offset = operation.read(head, count, target, offset);
         length -= count;
         this.totalLength -= count;
         this.discardEmptyHead();
      }

      // Reached when the buffers ran out before length bytes were processed.
      if (length > 0) {
         throw new AssertionError("Failed executing read operation");
      } else {
         return offset;
      }
   }

   /**
    * Takes only SimpleReader operations and turns any IOException into an AssertionError.
    */
   public final <T> int readSafely(SimpleReader<T> reader, int length, T target, int offset) {
      try {
         return this.readInternal(reader, length, target, offset);
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }

   @Override
   public void J(ByteBuffer dest) {
      this.readSafely(BYTE_BUFFER_READER, dest.remaining(), dest, 0);
   }

   @Override
   public void Z(byte[] dest, int offset, int length) {
      this.readSafely(BYTE_ARRAY_READER, length, dest, offset);
   }

   /**
    * If the mark was set while the chain was empty, the first buffer added is marked so that a
    * later reset can rewind it.
    */
   public void append(gd2 buffer) {
      boolean markHead = this.markSet && this.buffers.isEmpty();

      this.addBuffer(buffer);
      if (markHead) {
         this.buffers.peek().c0();
      }

   }

   @Override
   public void c0() {
      if (this.spareBuffers == null) {
         // Capacity follows the buffer count but is capped at 16.
         this.spareBuffers = new ArrayDeque<gd2>(Math.min(this.buffers.size(), 16));
      }

      // A new mark makes the buffers kept for the earlier mark unreachable by reset, so they are
      // closed.
      while (!this.spareBuffers.isEmpty()) {
         this.spareBuffers.remove().close();
      }

      this.markSet = true;
      gd2 head = this.buffers.peek();
      if (head != null) {
         head.c0();
      }

   }

   @Override
   public void close() {
      while (!this.buffers.isEmpty()) {
         this.buffers.remove().close();
      }

      if (this.spareBuffers != null) {
         while (!this.spareBuffers.isEmpty()) {
            this.spareBuffers.remove().close();
         }
      }

   }

   @Override
   public int h() {
      return this.totalLength;
   }

   @Override
   public void k0(OutputStream out, int length) throws IOException {
      this.readInternal(STREAM_WRITER, length, out, 0);
   }

   /**
    * Slices length bytes off the front. A head longer than needed is split with its own m; a head
    * that fits wholly is either copied with m and kept as a spare under a mark, or removed as is.
    * With buffers of 3 and 5, m(6) takes the whole first buffer, then 3 bytes of the second, and
    * returns both parts in a new chain.
    */
   @Override
   public gd2 m(int length) {
      if (length <= 0) {
         return hd2.a();
      } else {
         this.c(length);
         this.totalLength -= length;
         gd2 result = null;
         BufferChain chain = null;

         do {
            gd2 head = this.buffers.peek();
            int available = head.h();
            gd2 part;
            if (available > length) {
               part = head.m(length);
               length = 0;
            } else {
               if (this.markSet) {
                  part = head.m(available);
                  this.discardHead();
               } else {
                  part = this.buffers.poll();
               }

               length -= available;
            }

            if (result == null) {
               result = part;
            } else {
               // Parts taken from several buffers are gathered into a new chain.
               if (chain == null) {
                  // Two slots suffice when this was the last part; otherwise room for the
                  // remaining buffers plus two, capped at 16.
                  chain = new BufferChain(length != 0 ? Math.min(this.buffers.size() + 2, 16) : 2);
                  chain.append(result);
                  result = chain;
               }

               chain.append(part);
            }
         } while (length > 0);

         return result;
      }
   }

   /**
    * True only when every buffer supports marking, and true for an empty chain.
    */
   @Override
   public boolean markSupported() {
      for (gd2 buffer : this.buffers) {
         if (!buffer.markSupported()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int readUnsignedByte() {
      return this.readSafely(UNSIGNED_BYTE_READER, 1, null, 0);
   }

   @Override
   public void reset() {
      if (!this.markSet) {
         throw new InvalidMarkException();
      } else {
         // The head may have been partly read since the mark, so totalLength grows by whatever its
         // reset restores.
         gd2 head = this.buffers.peek();
         if (head != null) {
            int before = head.h();
            head.reset();
            this.totalLength += head.h() - before;
         }

         gd2 spare;
         // Taking from the back of the spares and adding each one to the front restores the old
         // order: spares [A, B] become A, B, head.
         while ((spare = this.spareBuffers.pollLast()) != null) {
            spare.reset();
            this.buffers.addFirst(spare);
            this.totalLength += spare.h();
         }

      }
   }

   @Override
   public void skipBytes(int length) {
      this.readSafely(SKIP_READER, length, null, 0);
   }

   /**
    * The int returned is passed as the offset to the next call for the following buffer.
    */
   public interface ReadOperation<T> {
      int read(gd2 buffer, int length, T target, int offset) throws IOException;
   }

   /**
    * Marks operations that raise no IOException; readSafely accepts only these.
    */
   public interface SimpleReader<T> extends ReadOperation<T> {
   }
}
