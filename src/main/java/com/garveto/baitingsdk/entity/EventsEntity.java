/*
 * Declares only the empty nested classes Account and Account.Like, with no fields.
 */
package com.garveto.baitingsdk.entity;

public class EventsEntity {
    public static class Account {
        public static class Like {
        }
    }
}
