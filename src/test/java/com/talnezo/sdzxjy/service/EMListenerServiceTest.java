/*
 * Tests of EMListenerService. Starting the app starts the service, and two start commands still
 * leave exactly one incoming-call receiver. Chat messages and contact changes are posted on the
 * default EventBus, where this test collects them through its two @Subscribe methods into events
 * in arrival order. Destroying the service unregisters the receiver and leaves a new start of the
 * service recorded. After that, a further message adds no event.
 */
package com.talnezo.sdzxjy.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.talnezo.sdzxjy.bean.eventbean.HXFriendChange;
import com.talnezo.sdzxjy.bean.eventbean.ReceiveHXMsgEvent;
import com.talnezo.sdzxjy.chat.ChatTestCase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

public class EMListenerServiceTest extends ChatTestCase {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(ReceiveHXMsgEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(HXFriendChange event) {
        events.add(event);
    }

    @Test
    public void appStartsItItListensOnceAndRestartsWhenDestroyed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start was recorded when the application was created for the test, so the intent is
        // taken from the shadow application rather than sent here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(EMListenerService.class.getName(), started.getComponent().getClassName());
        ServiceController<EMListenerService> service = Robolectric.buildService(EMListenerService.class, started)
                .create().startCommand(0, 1).startCommand(0, 2);
        Intent call = new Intent(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        assertEquals(1, shadowOf(app).getReceiversForIntent(call).size());
        // The test registers only after the service has started, so the events list counts just
        // the message and the contact change below.
        EventBus.getDefault().register(this);

        chatAs("3dpedu1");
        say("3dpedu2", "3dpedu1", "你好");
        EMClient.getInstance().contactManager().addContact("3dpedu1", "");
        chatAs("3dpedu1");
        // The two events arrive in order: first the message from 3dpedu2, then a contact change
        // whose status is "toAdd".
        assertEquals(2, events.size());
        assertEquals("3dpedu2", ((ReceiveHXMsgEvent) events.get(0)).getMessages().get(0).getFrom());
        assertEquals("toAdd", ((HXFriendChange) events.get(1)).getStatus());

        service.destroy();
        assertEquals(0, shadowOf(app).getReceiversForIntent(call).size());
        assertEquals(EMListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        say("3dpedu2", "3dpedu1", "在吗");
        chatAs("3dpedu1");
        // The count stays at 2, so the destroyed service's listeners no longer post events.
        assertEquals(2, events.size());
    }
}
