/*
 * Keeps each event as one JSON file in a directory, named from its crashType, event and uuid with
 * an .event suffix. save writes a file under a fresh uuid, loadAll parses every .event file, and
 * saveAll deletes the files of the given events. Any path it cannot delete is recorded in
 * CrashDatabase, so a later load deletes that file instead of returning it. count lists the
 * directory and caches the result; each write or delete resets the cache, and a version counter
 * stops a listing that raced with a reset from caching a stale number.
 */
package com.bytedance.crash.event;

import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.crash.db.CrashDatabase;
import com.bytedance.crash.db.records.FileRecord;
import com.bytedance.crash.util.FileIo;
import com.bytedance.crash.util.CollectionUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileEventStore implements EventStore<Event> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 means unknown and makes count() list the directory; volatile so readers see a reset
     * without taking the lock.
     */
    private volatile int cachedCount = -1;
    // Bumped on every reset to -1; guarded by FileEventStore.class.
    private int resetVersion;
    private final File dir;

    /**
     * A null dir falls back to a monitorLog folder under external storage.
     */
    FileEventStore(File dir) {
        if (dir != null) {
            this.dir = dir;
        } else {
            this.dir = new File(Environment.getExternalStorageDirectory(), "monitorLog");
        }
    }

    @Override
    public int count() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8210);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The version is read before listing and compared after it. If a save or delete reset the
        // cache meanwhile, the listed number is returned but not cached. Example: version 3 is
        // read and 4 files are listed, then a save bumps the version to 4, so cachedCount stays -1
        // and the next call lists again.
        if (cachedCount == -1) {
            int version;
            synchronized (FileEventStore.class) {
                version = resetVersion;
            }
            String[] files = dir.list(new FilenameFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean accept(File dir, String name) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{dir, name}, this, changeQuickRedirect, false, 8205);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return name.endsWith(".event");
                }
            });
            // list() returns null when the directory is missing or cannot be read, which is
            // counted as zero.
            int listed = files == null ? 0 : files.length;
            synchronized (FileEventStore.class) {
                if (version == resetVersion) {
                    cachedCount = listed;
                }
            }
            return listed;
        }
        return cachedCount;
    }

    @Override
    public boolean save(Event event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8213);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (event == null) {
            return false;
        }
        // Every save assigns a new uuid, so saving the same event twice writes two files.
        event.uuid = UUID.randomUUID().toString();
        String path = filePath(event);
        if (!TextUtils.isEmpty(path)) {
            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(path);
                FileIo.writeJson(file, event.toJSONObject(), false);
                // The cache is reset after the write so the next count() lists the directory
                // again.
                setCachedCount(-1);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The path is rebuilt from the event's fields, so it matches a stored file only when
     * crashType, event and uuid equal those used at save time; a null event gives false.
     */
    public boolean removeEvent(Event event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8209);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String filePath = filePath(event);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean ret = FileIo.delete(filePath);
        if (!ret) {
            // remember the file so it is skipped and deleted when events are loaded
            CrashDatabase.getInstance().insert(FileRecord.create(filePath));
        }
        // The cache is reset whether or not the delete worked.
        setCachedCount(-1);
        return ret;
    }

    // removes the stored files of the given events
    @Override
    public boolean saveAll(List<Event> events) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 8207);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (CollectionUtils.isEmpty(events)) {
            return false;
        }
        // Every event is tried even after a failure, and the result is true only when all
        // deletions succeeded; a null or empty list gives false.
        boolean ret = true;
        for (int i = 0; i < events.size(); i++) {
            if (!removeEvent(events.get(i))) {
                ret = false;
            }
        }
        return ret;
    }


    public Event loadEvent(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 8211);
        if (result.isSupported) {
            return (Event) result.result;
        }
        // A path recorded after a failed delete is deleted again and skipped, so an event already
        // passed to saveAll is not loaded a second time.
        if (CrashDatabase.getInstance().contains(filePath)) {
            FileIo.delete(filePath);
            return null;
        }
        return EventParser.parse(filePath);
    }

    @Override
    public ArrayList<Event> loadAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8212);
        if (result.isSupported) {
            return (ArrayList<Event>) result.result;
        }
        // listFiles promises no order, so events are not loaded in time order; a null result from
        // a missing directory gives an empty list.
        File[] files = dir.listFiles(new FilenameFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean accept(File dir, String name) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dir, name}, this, changeQuickRedirect, false, 8206);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return name.endsWith(".event");
            }
        });

        ArrayList<Event> list = new ArrayList<>();
        int length = files == null ? 0 : files.length;
        for (int i = 0; i < length; i++) {
            Event event = loadEvent(files[i].getAbsolutePath());
            // Null results, such as skipped recorded paths, are left out of the list.
            if (event != null) {
                list.add(event);
            }
        }
        return list;
    }

    private String filePath(Event event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8208);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (event == null) {
            return null;
        }
        // A uuid is created here only when the event has none, so a path can still be formed for
        // an event that was never saved.
        if (TextUtils.isEmpty(event.uuid)) {
            event.uuid = UUID.randomUUID().toString();
        }
        // With crashType A, event B and uuid C the name is A_B_C.event, which the .event filters
        // in count and loadAll match.
        String fileName = new StringBuilder(event.crashType)
                .append("_")
                .append(event.event)
                .append("_")
                .append(event.uuid)
                .append(".event")
                .toString();
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Only a reset to -1 bumps resetVersion, and that bump is what makes a count() already in
     * progress leave its listing uncached.
     */
    private void setCachedCount(int count) {
        synchronized (FileEventStore.class) {
            if (count == -1) {
                resetVersion++;
            }
            cachedCount = count;
        }
    }
}
