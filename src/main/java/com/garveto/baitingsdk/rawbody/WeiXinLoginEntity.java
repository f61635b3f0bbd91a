/*
 * Declares no fields, constructors or methods, so instances hold no state.
 */
package com.garveto.baitingsdk.rawbody;

public class WeiXinLoginEntity {
}
