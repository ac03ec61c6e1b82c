/*
 * Declares an empty class with no fields or methods.
 */
package com.zalvitro.ding.utils.ringmanage.model;

public class ModelUtil {
}
