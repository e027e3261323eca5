/*
 * Gson deserializer that builds job events from JSON objects. It copies a fixed set of keys onto a
 * base FOSJobEvent. If the resulting type number matches a registered type that has its own class,
 * it hands the whole JSON back to the context to deserialize as that class. Otherwise it returns
 * the base event.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

public class FOSJobEventTypeAdapter<T extends FOSJobEvent> implements JsonDeserializer<T> {

    @Override
    public T deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Input that is absent or not an object yields null instead of an exception.
        if(json == null || !json.isJsonObject()) {
            return null;
        }

        FOSJobEvent event = new FOSJobEvent();
        for (Map.Entry<String, JsonElement> entrySet : json.getAsJsonObject().entrySet()) {
            String key = entrySet.getKey();
            JsonElement value = entrySet.getValue();

            // JSON nulls are skipped, so those fields keep their defaults.
            if (value == null || value.isJsonNull()) {
                continue;
            }

            // Keys not listed are ignored. The JSON key "lng" fills longitude, while the table
            // column is named "longitude".
            switch (key) {
                case "id":
                    event.setId(value.getAsInt());
                    break;
                case "type":
                    event.setType(value.getAsInt());
                    break;
                case "sort":
                    event.setSort(value.getAsInt());
                    break;
                case "event_time":
                    event.setEventTime(value.getAsLong());
                    break;
                case "lat":
                    event.setLatitude(value.getAsDouble());
                    break;
                case "lng":
                    event.setLongitude(value.getAsDouble());
                    break;
            }

        }

        // Delegate to the concrete event subclass registered for this raw type, if any
        for(FOSJobEvent.Type eventType : FOSJobEvent.Type.values()) {
            // Types mapped to the base class are skipped, so they fall through to the event
            // already built. The first type in values() order whose raw type matches wins.
            if(eventType.getTypeClass() != FOSJobEvent.class && eventType.getRawType() == event.getType()) {
                return context.deserialize(json, eventType.getTypeClass());
            }
        }

        return (T) event;

    }

}
