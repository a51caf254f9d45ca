/*
 * Wraps one reflected Field, passing it to ReflectionHelper.checkNotNull before storing.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectedField {

	private final Field field;

	public ReflectedField(Field field)
	{
		ReflectionHelper.checkNotNull(field);
		this.field = field;
	}
}
