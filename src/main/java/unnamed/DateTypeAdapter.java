/*
 * Converts dates to and from JSON string nodes using a US-locale format and a default-locale
 * format built from the same style or pattern. Serializing always writes the US format. Parsing
 * tries the local format, then the US one, then ISO 8601, and the parsed date is converted to
 * Timestamp or java.sql.Date when that type is requested. Both formats are used only while holding
 * the localFormat lock.
 */
package unnamed;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateTypeAdapter implements Serializer, Deserializer<Date> {
	private final DateFormat usFormat;
	private final DateFormat localFormat;

	
	DateTypeAdapter()
	{
		// Style 2 is DateFormat.MEDIUM for both the date and the time part.
		this(DateFormat.getDateTimeInstance(2, 2, Locale.US), DateFormat.getDateTimeInstance(2, 2));
	}
	
	public DateTypeAdapter(int datePStyle, int timPStyle)
	{
		this(DateFormat.getDateTimeInstance(datePStyle, timPStyle, Locale.US), DateFormat.getDateTimeInstance(datePStyle, timPStyle));
	}
	
	DateTypeAdapter(String datePt)
	{
		this(new SimpleDateFormat(datePt, Locale.US), new SimpleDateFormat(datePt));
	}
	
	DateTypeAdapter(DateFormat usDateFormat, DateFormat localDateFormat)
	{
		this.usFormat = usDateFormat;
		this.localFormat = localDateFormat;
	}
	
	// Tries the local format, then the US format, then ISO 8601.
	private Date parseDate(JsonNode element)
	{
		// DateFormat is not thread-safe; this one lock covers both formats because both are only
		// used inside blocks synchronized on localFormat.
		synchronized (this.localFormat) {
			try {
				Date date = this.localFormat.parse(element.asString());
				return date;
			} catch (ParseException e) {
				try {
					Date usDate = this.usFormat.parse(element.asString());
					return usDate;
				} catch (ParseException e1) {
					try {
						Date isoDate = ISO8601Utils.parse(element.asString(), new ParsePosition(0));
						return isoDate;
					} catch (ParseException e2) {
						// Reached only after all three formats fail; the message is the raw input
						// string.
						throw new JsonSyntaxException(element.asString(), e2);
					}
				} 
			}
		}
	}
	
	public JsonNode serializeDate(Date date, Type type, SerializationContext context)
	{
		synchronized (this.localFormat) {
			// Output uses the US format in every case, so written text does not depend on the
			// device locale.
			String str = this.usFormat.format(date);
			return new JsonString(str);
		}
		
	}
	
	public Date deserializeDate(JsonNode element, Type type, DeserializationContext context) throws JsonParseException
	{
		// Non-string nodes are rejected before any parsing is tried.
		if (!(element instanceof JsonString)) {
			throw new JsonParseException("The date should be a string value");
		}
		Date date = parseDate(element);
		// Date.class returns the parsed value as is; Timestamp and java.sql.Date wrap the same
		// millisecond value, and any other type throws IllegalArgumentException.
		if (type != Date.class) {
			if (type == Timestamp.class) {
				date = new Timestamp(date.getTime());
			} else {
				if (type != java.sql.Date.class) {
					throw new IllegalArgumentException(getClass() + " cannot deserialize to " + type);
				}
				date = new java.sql.Date(date.getTime());
			}
		}
		return date;
	}
	
	@Override
	public Object deserialize(JsonNode element, Type type, DeserializationContext context)
			 throws JsonParseException
	{
		return deserializeDate(element, type, context);
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(DateTypeAdapter.class.getSimpleName());
		// Shows the class of the local format, for example "DateTypeAdapter(SimpleDateFormat)".
		builder.append('(').append(this.localFormat.getClass().getSimpleName()).append(')');
		return builder.toString();
	}

}
