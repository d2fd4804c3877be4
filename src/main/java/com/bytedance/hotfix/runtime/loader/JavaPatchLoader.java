/*
 * Loads a dex patch. loadPatch checks the patch file's signature unless the patch is already
 * ready, then builds a DexClassLoader over the file. It creates the patch's entry class to get the
 * list of patched classes, and puts a new redirect object into each host class's static
 * ChangeQuickRedirect field. currentPatch keeps the last patch that installed fully: an equal,
 * enabled patch is then not loaded again, and unloadPatch knows which fields to reset. unloadPatch
 * walks the class list saved on the patch, writes null into those fields and disables the patch.
 */
package com.bytedance.hotfix.runtime.loader;

import android.text.TextUtils;

import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.hotfix.base.utils.EnhancedRobustUtils;
import com.bytedance.hotfix.common.utils.FileUtils2;
import com.bytedance.hotfix.runtime.DisLikeData;
import com.bytedance.hotfix.runtime.PatchContext;
import com.bytedance.hotfix.runtime.PatchedClassInfo;
import com.bytedance.hotfix.runtime.PatchesInfo;
import com.bytedance.hotfix.runtime.exception.JavaLoadException;
import com.bytedance.hotfix.runtime.patchmodel.DexPatch;
import com.bytedance.hotfix.runtime.signature.SignatureVerifier;
import com.bytedance.hotfix.runtime.util.ReflectUtils2;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 加载基于Robust的Java补丁
 */
public class JavaPatchLoader extends BasePatchLoader<DexPatch> {

    /**
     * Set only after a fully successful install; loadPatch reads it to skip repeats and
     * unloadPatch reads it to undo the install.
     */
    private DexPatch currentPatch;

    public JavaPatchLoader(PatchContext context) {
        super(context);
    }

    public void loadPatch(DexPatch patch) throws JavaLoadException {
        // Returns early only when the same patch, by equals, is already installed and enabled; a
        // disabled or different patch is checked and installed again.
        if (currentPatch != null && currentPatch.getEnabled() && patch.equals(currentPatch)) {
            return;
        }
        verifySignature(patch);
        installPatch(patch);
    }

    private void verifySignature(DexPatch patch) throws JavaLoadException {
        // A ready patch has already passed an earlier install, so its signature is not checked
        // again.
        if (patch.isReady()) {
            return;
        }
        if (!new SignatureVerifier().verify(context.getContext(), patch.file)) {
            throw new JavaLoadException(
                String.format("the java patch sign config is illegal, load failed. %s ",
                    patch.file.getAbsolutePath()));
        }
    }

    private void installPatch(DexPatch patch) throws JavaLoadException {

        // The patch's MD5 string is used as the optimized-dex output directory, and that directory
        // must exist before the class loader is created.
        String dexOptDir = patch.getMd5();

        FileUtils2.ensureDirectory(new File(dexOptDir));

        // The parent is this class's own loader, so host classes stay visible to patch code.
        DexClassLoader dexClassLoader =
            new DexClassLoader(
                patch.file.getAbsolutePath(),
                dexOptDir,
                null,
                JavaPatchLoader.class.getClassLoader());

        // Registered with EnhancedRobustUtils before any redirect class is created.
        EnhancedRobustUtils.setClassLoader(dexClassLoader);

        try {
            injectPatchClasses(dexClassLoader, patch);
        } catch (Throwable e) {
            // On any failure the patch is marked done, not ready, and currentPatch is left
            // unchanged; fields set before the failure keep their new values.
            patch.markDone();
            throw new JavaLoadException(
                String.format("load java patch %s failed.", patch.file.getAbsolutePath()), e);
        }
        // Reached only after injection succeeds: ready lets later loads skip the signature check,
        // and enabled together with currentPatch marks this as the active patch.
        patch.markReady();
        patch.setEnabled(true);
        this.currentPatch = patch;
    }

    /**
     * 将补丁包中的 ChangeQuickRedirect 成员变量，切换到 宿主 的 ChangeQuickRedirect 变量中。
     *
     * @param dexClassLoader 补丁的DexClassLoader
     * @param patch          补丁
     * @throws ClassNotFoundException 类不存在的异常
     */
    private void injectPatchClasses(DexClassLoader dexClassLoader, DexPatch patch)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException,
        JavaLoadException {
        // 加载并实例化补丁包中的 PatchesInfo 实现类
        final PatchesInfo patchesInfo;
        Class<?> patchesClass = dexClassLoader.loadClass(patch.getEntryName());
        // The entry class must implement PatchesInfo and be creatable with no arguments; otherwise
        // the error reaches the catch in installPatch.
        patchesInfo = (PatchesInfo) patchesClass.newInstance();
        List<PatchedClassInfo> patchedClassInfos = patchesInfo.getPatchedClassesInfo();

        // An empty list is treated as an error, not as a patch with nothing to do.
        if (patchedClassInfos == null || patchedClassInfos.size() == 0) {
            throw new JavaLoadException("patchedClasses is null or empty");
        }

        for (PatchedClassInfo classInfo : patchedClassInfos) {
            final String patchedClassName = classInfo.patchedClassName.trim();
            final String classNameInPatch = classInfo.patchClassName.trim();

            // Names are trimmed first; an entry with either name empty is logged and skipped, not
            // treated as an error.
            if (TextUtils.isEmpty(patchedClassName)) {
                DisLikeData.warn("JavaLoader", "class name in host is empty, load skipped.");
                continue;
            }

            if (TextUtils.isEmpty(classNameInPatch)) {
                DisLikeData.warn(
                    "JavaLoader", "class name in patch is empty, load skipped.");
                continue;
            }

            // 加载宿主中被Patch的类，设置其中的ChangeQuickRedirect字段
            Class<?> qrClass = dexClassLoader.loadClass(patchedClassName);

            // A host class without such a field cannot be redirected, so it is skipped with a
            // warning and the other classes go on.
            Field changeQuickRedirectField = findRedirectField(qrClass);

            if (changeQuickRedirectField == null) {
                DisLikeData.warn(
                    "JavaLoader",
                    "can  not find: ChangeQuickRedirect"
                        + " in in class "
                        + patchedClassName
                        + ", load skipped.");
                continue;
            }

            DisLikeData.info(
                "JavaLoader",
                "current path: " + patchedClassName + " find:ChangeQuickRedirect " + classNameInPatch);

            Class<?> changeQuickRedirectImpl = dexClassLoader.loadClass(classNameInPatch);
            // Each patched class gets its own new instance of its redirect class.
            Object redirectTo = changeQuickRedirectImpl.newInstance();
            changeQuickRedirectField.setAccessible(true);
            // The null target writes a static field; setAccessible lets private fields be written.
            changeQuickRedirectField.set(null, redirectTo);
            DisLikeData.info(
                "JavaLoader", "changeQuickRedirectField set success " + classNameInPatch);
        }
        // Stored on the patch so unloadPatch can find the same host classes later; the list still
        // holds any entries that were skipped.
        patch.setClasses(patchedClassInfos);
    }

    /**
     * 寻找含 ChangeQuickRedirect 类型的字段
     *
     * @param clazz class
     * @return ChangeQuickRedirect 字段
     */
    private Field findRedirectField(Class<?> clazz) {
        // Only fields declared on this class itself are searched, not inherited ones.
        Field[] declaredFields = clazz.getDeclaredFields();
        if (declaredFields == null || declaredFields.length == 0) {
            return null;
        }
        DisLikeData.info(
            "JavaLoader",
            String.format("class in host: %s  fields length = %s.", clazz.toString(), String.valueOf(declaredFields.length)));

        for (Field field : declaredFields) {
            // Types are compared by canonical name, not by identity, so a ChangeQuickRedirect type
            // from another class loader still matches; the first match is returned.
            if (TextUtils.equals(
                field.getType().getCanonicalName(),
                ChangeQuickRedirect.class.getCanonicalName())
                && TextUtils.equals(
                field.getDeclaringClass().getCanonicalName(), clazz.getCanonicalName())) {
                return field;
            }
        }
        return null;
    }

    public void unloadPatch() {
        // There is nothing to undo unless a patch is installed and enabled.
        if (currentPatch != null && currentPatch.getEnabled()) {
            List<PatchedClassInfo> patchedClassInfos = currentPatch.getClasses();
            // With no recorded classes the patch is only disabled.
            if (patchedClassInfos == null || patchedClassInfos.size() == 0) {
                currentPatch.setEnabled(false);
                return;
            }

            try {
                for (PatchedClassInfo classInfo : patchedClassInfos) {
                    final String patchedClassName = classInfo.patchedClassName.trim();
                    // Host classes are resolved through this class's own loader, not through the
                    // patch's DexClassLoader.
                    final ClassLoader classLoader = JavaPatchLoader.class.getClassLoader();
                    final Class<?> patchedClass = classLoader.loadClass(patchedClassName);

                    Field changeQuickRedirectField = findRedirectField(patchedClass);
                    if (changeQuickRedirectField == null) {
                        DisLikeData.warn("JavaLoader",
                            "can  not find: ChangeQuickRedirect"
                                + " in in class "
                                + patchedClassName
                                + ", offline skipped.");
                        continue;
                    }
                    // Writes null into the static redirect field.
                    ReflectUtils2.setStatic(changeQuickRedirectField, null);
                }
            } catch (Exception e) {
                // The first exception ends the loop, so later classes keep their redirects, yet
                // the patch is still disabled below.
                DisLikeData.error(
                    "JavaLoader",
                    String.format("offline java patch %s failed.", currentPatch.file.getAbsolutePath()),
                    e);
            }

            currentPatch.setEnabled(false);
        }
    }
}
