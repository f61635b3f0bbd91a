/*
 * A selectable item with an id, a name, a chosen flag and an optional string value; getValue falls
 * back to the id as text when no value has been set.
 */
package com.garveto.baitingsdk.o;

public class ChoiceItem extends ValueKeyImpl{
    public boolean isChoice = false;

    public ChoiceItem(){}

    public ChoiceItem(long id, String name){
        super();
        this.id = id;
        this.name = name;
    }

    public ChoiceItem(long id, String name, boolean isChoice) {
        this(id,name);
        this.isChoice = isChoice;
    }

    public String value = null;
    /**
     * Returns this so that construction and setting the value can be chained.
     */
    public ChoiceItem setValue(String value) {
        this.value = value;
        return this;
    }
    public String getValue() {
        // Example: with value still null and getID() returning 7, the result is "7"; an explicitly
        // set value always wins.
        return value == null?(""+getID()):value;
    }
}
