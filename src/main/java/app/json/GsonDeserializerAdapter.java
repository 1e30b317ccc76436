/*
 * Plugs a static helper into Gson as a JsonDeserializer. It forwards the element, requested type
 * and context unchanged to GsonFactoryKt.deserializeDate and returns whatever that call returns.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.calnenor.app.util.rest.GsonFactoryKt;

import java.lang.reflect.Type;

public final class GsonDeserializerAdapter implements JsonDeserializer {
  @Override
  public final Object deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
    return GsonFactoryKt.deserializeDate(jsonElement,typeOfT,context);
  }
}
