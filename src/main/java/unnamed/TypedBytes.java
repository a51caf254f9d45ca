/*
 * An abstract Payload base that holds a byte array with the Type it represents.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class TypedBytes implements Payload {
    protected Type type;
    protected byte[] bytes;

    public TypedBytes(Type type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }
}
