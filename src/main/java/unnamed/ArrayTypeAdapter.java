/*
 * Converts between Java arrays and list form. toList serializes every element into an ArrayList.
 * toArray rebuilds a typed Java array from an org.json.alipay.a value by decoding each element to
 * the array's component type. supportsType accepts any array class.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayTypeAdapter implements ArrayWriter, ArrayReader {
	
	@Override
	public final Object toList(Object value)
	{
		// Read through java.lang.reflect.Array, so primitive arrays work as well as Object[].
		List list = new ArrayList();
		for (int i = 0; i < Array.getLength(value); i++) {
	        list.add(ValueConverter.serialize(Array.get(value, i)));
	    }
		
		return list;
	}
	
	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public final Object toArray(Object value, Type type)
	{
		Object result;	
		
		// equals means only that exact class is converted; any other value, subclasses included,
		// gives null.
		if (!value.getClass().equals(org.json.alipay.a.class)) {
			result = null;
		} else {
		    org.json.alipay.a jsonArray = (org.json.alipay.a)value;
			
			if (type instanceof GenericArrayType) {
				throw new IllegalArgumentException("Does not support generic array!");
			}
			// The type must be a plain array Class; its component type drives element creation and
			// decoding.
			Class componentType = ((Class)type).getComponentType();
			
	        int length = jsonArray.a();
			Object array = Array.newInstance(componentType, length);
			
			int j = 0;
			while (j < length) {
				// Array.set unwraps boxed values when the component type is primitive.
				Object element = ObjectDecoder.decode(jsonArray.a(j), componentType);
			    Array.set(array, j, element);
			    j++;
			}
			
			result = array;
		}
        
		return result;
	}
	
	@Override
	public final boolean supportsType(Class<?> type)
	{
		return type.isArray();
	}
	
}
