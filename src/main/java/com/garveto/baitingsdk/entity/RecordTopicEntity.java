/*
 * Declares no fields, constructors or methods, so instances hold no state.
 */
package com.garveto.baitingsdk.entity;

public class RecordTopicEntity {
}
