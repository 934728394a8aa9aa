/*
 * Holds an opaque byte payload and moves it to and from streams for an ObjectStore.
 * createBlockStore ties a per-prefix file to a serializer factory, and DataBlockSerializer lays
 * out each block as a length, the payload bytes and a two-byte zero marker, with the length width
 * set by the format number.
 */
package app.telemetry;

import android.content.Context;

import app.telemetry.ObjectStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class DataBlock {

  public String id = null;

  public byte[] payload = null;

  public DataBlock() {}

  public DataBlock(byte[] data) {
    // Only this constructor assigns an id, and the serializer never writes it, so blocks read back
    // keep a null id.
    id = UUID.randomUUID().toString();
    payload = data;
  }

  public static ObjectStore createBlockStore(String storePrefix) {
    // Reads the shared application context, which must be set before any store is created.
    Context context = AppContext.context;

    File file = context.getFileStreamPath(".yflurrydatasenderblock." + storePrefix);

    SerializerFactory serializerFactory =
        new SerializerFactory<DataBlock>() {
          @Override
          public final Serializer<DataBlock> create(int version) {
            return new DataBlock.DataBlockSerializer(version);
          }
        };

    // 2 is passed to the store as the format number; the factory above turns any number it is
    // given into a DataBlockSerializer for that format.
    return new ObjectStore(file, ".yflurrydatasenderblock.", 2, serializerFactory);
  }

  public static final class DataBlockSerializer implements Serializer {
    public int format;

    public DataBlockSerializer(int format) {
      this.format = format;
    }

    /**
     * Both wrappers ignore close, so wrapping a caller's stream never closes it and the caller
     * keeps ownership.
     */
    public static final class BlockDataInput extends DataInputStream {

      public BlockDataInput(InputStream inputStream) {
        super(inputStream);
      }

      @Override
      public final void close() {
        // Don't allow close
      }
    }

    public static final class BlockDataOutput extends DataOutputStream {

      public BlockDataOutput(OutputStream outputStream) {
        super(outputStream);
      }

      @Override
      public final void close() {
        // Don't allow close
      }
    }

    @Override
    public final void write(OutputStream out, Object obj) {
      try {
        DataBlock block = (DataBlock) obj;

        if (block == null) {
          // No-op
        } else {
          BlockDataOutput dataOut = new BlockDataOutput(out);
          int payloadLength = block.payload.length;

          // Format 1 stores the length in two bytes and every other format in four, so a 5-byte
          // payload takes 2+5+2=9 bytes in format 1 and 4+5+2=11 otherwise.
          if (format == 1) {
            dataOut.writeShort(payloadLength);
          } else {
            dataOut.writeInt(payloadLength);
          }

          dataOut.write(block.payload);
          dataOut.writeShort(0); // end marker
          dataOut.flush();
        }
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    // Rethrows stream errors unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    @Override
    public final Object read(InputStream inputStream) throws IOException {
      BlockDataInput dataIn = new BlockDataInput(inputStream);
      DataBlock block = new DataBlock();
      int payloadLength = 0;

      if (format == 1) {
        payloadLength = dataIn.readShort();
      } else {
        payloadLength = dataIn.readInt();
      }

      // A stored length of zero yields null instead of an empty block.
      if (payloadLength == 0) {
        return null;
      }

      block.payload = new byte[payloadLength];
      dataIn.readFully(block.payload);
      dataIn.readUnsignedShort(); // end marker
      return block;
    }
  }
}
