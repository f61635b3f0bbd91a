package com.garveto.baitingsdk.o;

/**
 * A ValueKey held in two fields; Gson fills them from the JSON keys "id" and "name".
 */
public class ValueKeyImpl implements ValueKey {
    public long id;
    public String name;

    public ValueKeyImpl() {
    }

    @Override
    public long getID() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
