/*
 * Lets Gson decode a field into a List of one element class whether the JSON holds a single value
 * or an array. Each element is decoded by handing the reader back to the same Gson instance with
 * the element class.
 */
package com.valroto.olympics.utils.services.adaptertypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Always yields a list: a single scalar or object becomes a one-element list, and any other value
 * is skipped and gives an empty list.
 */
class ArrayAdapter<T> extends TypeAdapter<List<T>> {

    private Class<T> adapterclass;
    private Gson gson;

    public ArrayAdapter(Gson _gson, Class<T> _adapterclass) {
        this.adapterclass = _adapterclass;
        this.gson = _gson;
    }

    @Override
    public void write(JsonWriter out, List<T> value) throws IOException {

    }

    @Override
    public List<T> read(JsonReader in) throws IOException {

        List<T> objects = new ArrayList<>();
        // peek looks at the next token without consuming it, so the whole value can still be
        // passed to Gson below. For example, "5" gives [5], [1,2] gives [1,2], and null reaches
        // skipValue and gives [].
        JsonToken token = in.peek();
        System.out.println(token);

        if(token == JsonToken.STRING || token == JsonToken.NUMBER || token == JsonToken.BOOLEAN){
            objects.add(gson.fromJson(in, adapterclass));

        }
        else if(token == JsonToken.BEGIN_OBJECT){
            objects.add(gson.fromJson(in, adapterclass));

        }
        else if(token == JsonToken.BEGIN_ARRAY){
            // The brackets are consumed here so each loop pass decodes exactly one element. An
            // empty array leaves the list empty.
            in.beginArray();

            while (in.hasNext()){
                objects.add(gson.fromJson(in, adapterclass));
            }
            in.endArray();
        }
        else {
            in.skipValue();
        }
        return objects;
    }
}
