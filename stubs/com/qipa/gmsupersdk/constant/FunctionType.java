/*
 * Stand-in for the QiPa super SDK, a sign-in and billing service that is not rebuilt here: the
 * store types that QiPaManager opens.
 */
package com.qipa.gmsupersdk.constant;

public enum FunctionType {
    GMStore, ResourcesStore, SuperDiscount
}
