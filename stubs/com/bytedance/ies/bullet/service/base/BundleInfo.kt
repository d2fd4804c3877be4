// Stand-in for the Bullet offline-bundle record (outside code): the package a resource belongs to
package com.bytedance.ies.bullet.service.base

class BundleInfo
