/*
 * Builds a {name=value, ...} text from an object's own non-static fields through reflection.
 * Without a mapper, only public fields are listed and their values are read. With a mapper, every
 * non-private field is listed and mapper.supply() gives each value, called once per field.
 */
package targeting;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.StringJoiner;

public final class FieldDumper {

	public static String dump(final Object that) {
		return dumpWith(that, null);
	}

	public static String dumpWith(final Object that, final ValueSupplier mapper) {
		final StringJoiner joiner = new StringJoiner(", ", "{", "}");
		// getDeclaredFields leaves out inherited fields, and any field whose read throws
		// IllegalAccessException is dropped from the output.
		final Field[] fields = that.getClass().getDeclaredFields();
		for (final Field field : fields) {
			final int flags = field.getModifiers();
			if ((flags & Modifier.STATIC) != 0) {
				continue;
			}
			final boolean withValue;
			if (mapper == null) {
				withValue = (flags & Modifier.PUBLIC) != 0;
			}
			else {
				withValue = (flags & Modifier.PRIVATE) == 0;
			}
			if (!withValue) {
				continue;
			}
			try {
				final String entry;
				if (mapper == null) {
					entry = TextFormat.format(
						"{}={}",
						field.getName(),
						field.get(that)
					);
				}
				else {
					entry = TextFormat.format(
						"{}={}",
						field.getName(),
						mapper.supply()
					);
				}
				joiner.add(entry);
			}
			catch (final IllegalAccessException ignored) {}
		}
		return joiner.toString();
	}
}
