/*
 * parse creates the model through its no-arg constructor and walks its fields. convert turns each
 * raw JSON value into the field's declared type, recursing through parse for nested objects and
 * through toList for arrays. Failures are contained per field, so a bad value leaves only that
 * field at its default.
 */
package com.lorretor.android.parser.json;

import com.lorretor.android.parser.FieldParsible;
import com.lorretor.android.parser.Setter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection binder: each field of the class and its superclasses takes the JSON value of the key
 * with the field's name. Static and transient fields, missing keys and JSON nulls are skipped, as
 * is any field whose value does not fit its type. Handles Strings, int, long, double and boolean,
 * nested models and lists (of models, Strings or lists). A FieldParsible model is asked first.
 */
public class JSONParser {

    /**
     * @return the filled model, or null when the class has no usable no-arg constructor
     */
    public <T> T parse(Class<T> outClass, JSONObject json) {
        final T object;
        try {
            // setAccessible lets this reach private constructors as well; a class with only
            // constructors that take arguments makes parse return null.
            Constructor<T> constructor = outClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
        // Walks from the class up to Object, so subclass fields come before inherited ones; a
        // field redeclared under the same name in a superclass is filled again from the same key.
        for (Class c = outClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (final Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !json.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Setter setter = new Setter() {
                    @Override
                    public void set(Object value) {
                        try {
                            field.set(object, value);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                };
                Object value = json.opt(field.getName());
                try {
                    // The model sees the raw value, JSONObject.NULL included, before any
                    // conversion.
                    if (object instanceof FieldParsible && ((FieldParsible) object).parseField(field.getName(), setter, value)) {
                        continue;
                    }
                    // JSON null is skipped, so primitive fields never receive null and keep their
                    // default.
                    if (value != JSONObject.NULL) {
                        setter.set(convert(field.getGenericType(), value));
                    }
                } catch (Exception e) {
                    // the field keeps its default
                }
            }
        }
        return object;
    }

    ArrayList<Object> toList(Type itemType, JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(convert(itemType, array.get(i)));
        }
        return list;
    }

    private Object convert(Type type, Object value) throws JSONException {
        // For List<String> the raw class is List, and the argument String is used further down; a
        // plain class is used as is.
        Class raw = (Class) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value == JSONObject.NULL) {
            return null;
        } else if (raw == String.class) {
            return value.toString();
        } else if (raw == int.class || raw == Integer.class) {
            // Numbers are narrowed and strings are parsed: 3.9 gives 3, " 42 " gives 42, and "abc"
            // throws, so the caller drops the value.
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        } else if (raw == long.class || raw == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
        } else if (raw == double.class || raw == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
        } else if (raw == boolean.class || raw == Boolean.class) {
            // Any string other than "true" in some letter case gives false; for example, "yes" is
            // false.
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString().trim());
        } else if (List.class.isAssignableFrom(raw)) {
            // A raw List has no type argument, so its items are taken as Object and returned
            // unconverted.
            Type itemType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            return toList(itemType, (JSONArray) value);
        } else if (value instanceof JSONObject && !raw.isInstance(value)) {
            return parse(raw, (JSONObject) value);
        }
        // Anything not matched, such as a JSONArray for a field that is not a List, passes
        // through; Field.set then rejects it and the field keeps its default.
        return value;
    }
}
