package com.bytedance.geckox.policy.update;

/**
 * The update policy shared by the Gecko clients' check-update work.
 */
public class UpdatePolicy {
}
