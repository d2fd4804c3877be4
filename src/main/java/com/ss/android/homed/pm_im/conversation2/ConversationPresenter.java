/*
 * Keeps a conversation-list callback in step with events from a_2.a() and feeds the same lists to
 * a read-status checker. An anonymous e listener is registered by start and removed by stop.
 * Several of its events fetch a_2.a().c() and pass the result to listCallback, and three of them
 * also submit it to readChecker. The checker is built with this presenter as its Listener, so
 * lists it reports come back through onConversations to the same listCallback. stopChecking shuts
 * the checker down separately from stop, so a caller that wants both must call both.
 */
package com.ss.android.homed.pm_im.conversation2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Member;
import com.bytedance.im.core.model.a_2;
import com.bytedance.im.core.model.e;

import java.util.List;
import java.util.Map;

public class ConversationPresenter implements ReadStatusChecker.Listener {
    public static ChangeQuickRedirect quickRedirect;
    public Callback2 listCallback;
    public ReadStatusChecker readChecker;
    /**
     * Events a(Conversation), a(Conversation, int) and a(Map) refresh the callback and submit to
     * the checker. b(Conversation) and a(String, List) only refresh the callback. c, d and the two
     * other a(String, ...) overloads do nothing.
     */
    private e conversationListener = new e() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void a(Conversation conversation) {
            // When the PatchProxy gate reports isSupported, the method returns without running its
            // body; every method in these classes uses the same gate with its own id.
            if (PatchProxy.proxy(new Object[]{conversation}, this, quickRedirect, false, 48091).isSupported) {
                return;
            }
            // The whole list is fetched again rather than updated with the given conversation; the
            // argument is used only by the gate.
            List<Conversation> conversations = a_2.a().c();
            if (ConversationPresenter.this.listCallback != null) {
                ConversationPresenter.this.listCallback.onConversations(conversations);
            }
            if (ConversationPresenter.this.readChecker != null) {
                // The checker ignores a null or empty list and a list equal to the one it already
                // holds, so repeated events with unchanged content leave its stored list alone.
                ConversationPresenter.this.readChecker.submit(conversations);
            }
        }

        @Override
        public void b(Conversation conversation) {
            if (PatchProxy.proxy(new Object[]{conversation}, this, quickRedirect, false, 48094).isSupported) {
                return;
            }
            // This event updates the callback only; the checker keeps the list it last received
            // until one of the submitting events fires.
            List<Conversation> conversations = a_2.a().c();
            if (ConversationPresenter.this.listCallback != null) {
                ConversationPresenter.this.listCallback.onConversations(conversations);
            }
        }

        @Override
        public void c(Conversation conversation) {
        }

        @Override
        public void d(Conversation conversation) {
        }

        @Override
        public void a(Conversation conversation, int i) {
            if (PatchProxy.proxy(new Object[]{conversation, new Integer(i)}, this, quickRedirect, false, 48092).isSupported) {
                return;
            }
            List<Conversation> conversations = a_2.a().c();
            if (ConversationPresenter.this.listCallback != null) {
                ConversationPresenter.this.listCallback.onConversations(conversations);
            }
            if (ConversationPresenter.this.readChecker != null) {
                ConversationPresenter.this.readChecker.submit(conversations);
            }
        }

        @Override
        public void a(String str, int i, List<Long> list) {
        }

        @Override
        public void a(String str, int i) {
        }

        @Override
        public void a(String str, List<Member> list) {
            if (PatchProxy.proxy(new Object[]{str, list}, this, quickRedirect, false, 48095).isSupported) {
                return;
            }
            List<Conversation> conversations = a_2.a().c();
            if (ConversationPresenter.this.listCallback != null) {
                ConversationPresenter.this.listCallback.onConversations(conversations);
            }
        }

        @Override
        public void a(Map<String, Conversation> map) {
            if (PatchProxy.proxy(new Object[]{map}, this, quickRedirect, false, 48093).isSupported) {
                return;
            }
            List<Conversation> conversations = a_2.a().c();
            if (ConversationPresenter.this.listCallback != null) {
                ConversationPresenter.this.listCallback.onConversations(conversations);
            }
            if (ConversationPresenter.this.readChecker != null) {
                ConversationPresenter.this.readChecker.submit(conversations);
            }
        }
    };

    public interface Callback2 {
        void onConversations(List<Conversation> conversations);
    }

    /**
     * listCallback may be null, and every use checks for that. The checker is created here, but
     * its thread and timer start only on the first non-empty submit.
     */
    public ConversationPresenter(Callback2 listCallback) {
        this.listCallback = listCallback;
        this.readChecker = new ReadStatusChecker(this);
    }

    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48099).isSupported) {
            // The listener is attached before the b() call that loadConversations also makes, so
            // any listener callback raised during that call reaches this presenter.
            a_2.a().a(this.conversationListener);
            a_2.a().b();
        }
    }

    public void loadConversations() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48100).isSupported) {
            a_2.a().b();
        }
    }

    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48097).isSupported) {
            // Only detaches the listener; readChecker keeps its timer and thread until
            // stopChecking is called.
            a_2.a().b(this.conversationListener);
        }
    }

    @Override
    public void onConversations(List<Conversation> conversations) {
        if (!PatchProxy.proxy(new Object[]{conversations}, this, quickRedirect, false, 48098).isSupported) {
            Callback2 callback = this.listCallback;
            if (callback != null) {
                callback.onConversations(conversations);
            }
        }
    }

    public void stopChecking() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48096).isSupported) {
            // The checker's stop also nulls its listener, so no pass that finishes later reaches
            // this presenter.
            ReadStatusChecker readStatusChecker = this.readChecker;
            if (readStatusChecker != null) {
                readStatusChecker.stop();
            }
        }
    }
}
