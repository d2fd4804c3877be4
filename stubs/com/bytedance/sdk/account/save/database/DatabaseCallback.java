// Stand-in for the account SDK's saved-account transaction callback (outside code).
package com.bytedance.sdk.account.save.database;

public interface DatabaseCallback {
    void doInTransaction();

    void onFailure();
}
