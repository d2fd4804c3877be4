/*
 * Declares an empty class with no members or behavior.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

class UriParamHelper
