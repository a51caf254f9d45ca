/*
 * Maps a reflected field to a name string; implementations choose the mapping.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract interface FieldNameTranslator
{
	public abstract String translateName(Field field);
}
