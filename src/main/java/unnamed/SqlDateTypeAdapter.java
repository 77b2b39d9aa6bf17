/*
 * Gson adapter that reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern, mapping
 * JSON null to a null Date both ways. read and write are synchronized because they share one
 * SimpleDateFormat, which is not thread-safe; FACTORY supplies a new adapter only for the exact
 * java.sql.Date type.
 */
package unnamed;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlDateTypeAdapter extends TypeAdapter<Date>
{

    public SqlDateTypeAdapter()
    {
        // Uses the default locale, so month abbreviations parse and print in that locale's
        // language.
        dateFormat = new SimpleDateFormat("MMM d, yyyy");
    }


    @Override
    public synchronized Date read(JsonReader jsonreader) throws IOException
    {
        Date date = null;
        if (jsonreader.peek() == JsonToken.NULL)
        {
            jsonreader.nextNull();
        } else
        {
            try
            {
                long time = dateFormat.parse(jsonreader.nextString()).getTime();
                date = new Date(time);
            }
            catch (ParseException parseexception)
            {
                // Unparseable text surfaces as Gson's JsonSyntaxException rather than
                // ParseException.
                throw new JsonSyntaxException(parseexception);
            }
        }
        return date;
    }

    @Override
    public synchronized void write(JsonWriter jsonwriter, Date date)
        throws IOException
    {
        String value;
        if (date == null)
            value = null;
        else
            value = dateFormat.format(date);
        jsonwriter.value(value);
    }

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typetoken)
        {
            // Exact raw-type match, so subclasses are not covered; returning null lets Gson try
            // other factories.
            return typetoken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }

};
    public final DateFormat dateFormat;

}
