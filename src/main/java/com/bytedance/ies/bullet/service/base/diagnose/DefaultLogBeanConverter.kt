/*
 * Provides a default LogBeanConverter implementation that adds no members of its own.
 */
package com.bytedance.ies.bullet.service.base.diagnose

class DefaultLogBeanConverter: LogBeanConverter
