/*
 * Reads and writes JSON values declared as `Number` for Gson. Reading accepts number or string
 * tokens and hands them to a pluggable `ToNumberStrategy`. A JSON null becomes null, and any other
 * token raises `JsonSyntaxException`. `factoryOf` reuses one shared factory for the lazily-parsed
 * policy and builds a new factory for any other strategy.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter {

    public final ToNumberStrategy numberStrategy;

    public static final TypeAdapterFactory numberFactory;

    public NumberTypeAdapter(ToNumberStrategy numberStrategy) {
        this.numberStrategy = numberStrategy;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeNumber(out, (Number) value);
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NUMBER:
            // String tokens are accepted too, so a quoted value is also handed to the strategy,
            // which decides how to parse it.
            case STRING:
                return numberStrategy.readNumber(in);
            case NULL:
                // The null token must be consumed so the reader moves past it before null is
                // returned.
                in.nextNull();
                return null;
            default:
                throw new JsonSyntaxException("Expecting number, got: " + token + "; at path " + in.getPath());
        }
    }

    public static TypeAdapterFactory factoryOf(ToNumberStrategy numberStrategy) {
        if (numberStrategy == ToNumberPolicy.LAZILY_PARSED_NUMBER) {
            // The lazily-parsed policy returns the one factory built in the static initializer,
            // avoiding a new adapter per call.
            return numberFactory;
        }
        return createFactory(numberStrategy);
    }

    public static TypeAdapterFactory createFactory(ToNumberStrategy numberStrategy) {
        NumberTypeAdapter adapter = new NumberTypeAdapter(numberStrategy);
        return new TypeAdapterFactory() {
            @Override
            public TypeAdapter create(Gson gson, TypeToken type) {
                // Matches only when the declared raw type is exactly `Number`. For subclasses such
                // as `Integer`, it returns null, which lets Gson move on to other factories.
                return type.getRawType() == Number.class ? adapter : null;
            }
        };
    }

    static {
        numberFactory = createFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER);
    }

    public void writeNumber(JsonWriter jsonWriter, Number number) throws IOException {
        jsonWriter.value(number);
    }
}
