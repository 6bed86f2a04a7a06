/*
 * Wraps a byte array as a Glide Resource: the constructor rejects null, get returns that same
 * array, getSize is its length, and recycle does nothing.
 */
package bytes;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class BytesHolder implements Resource<byte[]> {
  private final byte[] bytes;

  public BytesHolder(byte[] bytes) {
    this.bytes = Preconditions.checkNotNull(bytes);
  }

  @Override
  public byte[] get() {
    return bytes;
  }

  @Override
  public int getSize() {
    return bytes.length;
  }

  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
