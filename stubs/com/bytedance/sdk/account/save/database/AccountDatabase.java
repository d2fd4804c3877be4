// Stand-in for the account SDK's saved-account database (outside code): saving accounts is off (AccountManager2.isSaveEnabled),
// so it holds none: nothing is found, inserted or updated.
package com.bytedance.sdk.account.save.database;

import com.bytedance.sdk.account.save.entity.AccountInfo;

import java.util.Collections;
import java.util.List;

public class AccountDatabase {
    private static final AccountDatabase INSTANCE = new AccountDatabase();

    public static AccountDatabase getInstance() {
        return INSTANCE;
    }

    public void runInTransaction(DatabaseCallback callback) {
        callback.doInTransaction();
    }

    public int getCount() {
        return 0;
    }

    public void deleteOldest() {
    }

    public AccountInfo find(int type, String name, long createTime) {
        return null;
    }

    public boolean update(AccountInfo info) {
        return false;
    }

    public boolean insert(AccountInfo info) {
        return false;
    }

    public List<AccountInfo> queryList(int type, Object key) {
        return Collections.emptyList();
    }

    public boolean updateSecUid(String userId, String secUid) {
        return false;
    }
}
