/*
 * Declares an empty marker interface for model types, with no methods.
 */
package com.garveto.baitingtv.base;

public interface BaseModel {

}
