/*
 * Loads native library patches. Each so file in the patch is checked against an expected digest,
 * and a success or failure event is reported. The output location is then passed to
 * SoFileExtractor, and each listed library is loaded with System.loadLibrary. A failed check
 * throws before extraction or loading. unloadPatch does nothing, so libraries that were loaded
 * stay loaded.
 */
package com.bytedance.hotfix.runtime.loader;

import android.text.TextUtils;

import com.bytedance.hotfix.common.utils.DigestUtils;
import com.bytedance.hotfix.runtime.PatchContext;
import com.bytedance.hotfix.runtime.PatchEventReporter;
import com.bytedance.hotfix.runtime.exception.SoLoadException;
import com.bytedance.hotfix.runtime.info.SoInfoParser.SoInfo;
import com.bytedance.hotfix.runtime.patchmodel.SoPatch;
import com.bytedance.hotfix.runtime.so.SoFileExtractor;

import java.io.File;
import java.util.List;

/**
 * so补丁加载
 */
public class SoPatchLoader extends BasePatchLoader<SoPatch> {
    private SoFileExtractor extractor = new SoFileExtractor();

    public SoPatchLoader(PatchContext context) {
        super(context);
    }

    public void loadSoPatch(SoPatch patch) throws SoLoadException {
        List<SoInfo> soInfos = patch.getInfos();
        verifySoFiles(patch);

        extractor.extract(patch.getOutputFile());

        // Libraries are loaded from the last listed entry to the first; the first failure stops
        // the loop and is rethrown as SoLoadException.
        for (int i = soInfos.size() - 1; i >= 0; i--) {
            String name = getLibraryName(soInfos.get(i).name);
            try {
                System.loadLibrary(name);
            } catch (Throwable t) {
                throw new SoLoadException(
                    String.format("System.loadLibrary(%s)"
                        + " failed", name), t,
                    2);
            }
        }
    }

    /**
     * 验证补丁包中的so文件
     *
     * @param patch 补丁
     */
    private void verifySoFiles(SoPatch patch) throws SoLoadException {
        long verifyStartTime = System.currentTimeMillis();
        List<SoInfo> soInfos = patch.getInfos();

        for (SoInfo info : soInfos) {
            // 解压之前，通过md5验证so文件
            File soFile = new File(patch.getOutputFile(), info.name);
            String currentKey, expectedKey;

            // The current key is the MD5 hex of the file's own MD5 hex string. It is compared with
            // the value stored in that entry's extras under the patch's environment key.
            currentKey = DigestUtils.md5Hex(DigestUtils.md5Hex(soFile));
            expectedKey = info.getExtras().get(patch.getEnvKey());

            if (!TextUtils.equals(currentKey, expectedKey)) {
                SoLoadException exception =
                    new SoLoadException(
                        String.format(
                            "the so file's key is illegal, key=%s, "
                                + "while key in so-info.txt is %s, %s",
                            currentKey,
                            expectedKey,
                            soFile.getAbsolutePath()),
                        1);

                // The failure event carries the start time and the same exception that is thrown
                // next.
                PatchEventReporter.create("SoLoader", false, soInfos)
                    .setStartTime(verifyStartTime)
                    .setException(exception)
                    .report();

                throw exception;
            }
        }

        // 验证成功
        PatchEventReporter.create("SoLoader", true, soInfos)
            .setStartTime(verifyStartTime)
            .complete()
            .report();
    }

    public void unloadPatch() {
        // do nothing
    }

    /**
     * 获取加载的so的名字
     *
     * @param soName so名
     * @return 要加载的so动态链接库名
     */
    private String getLibraryName(String soName) {
        String libName;

        // Turns a file name into a loadLibrary name: for libfoo.so, dropping the prefix gives
        // foo.so and then dropping the suffix gives foo; bar.so gives bar; libbaz gives baz.
        if (soName.startsWith("lib")) {
            libName = soName.substring(3);
        } else {
            libName = soName;
        }
        if (soName.endsWith(".so")) {
            libName = libName.substring(0, libName.lastIndexOf(".so"));
        }

        return libName;
    }
}
