/*
 * Robolectric checks on three small classes: the JSON that SubscriptionChange builds from two
 * SubscriptionStates, ActionTarget's parsing of its text form, and the channel group that
 * NotificationChannelGroups creates.
 */
package small

import app.links.ActionTarget
import app.notify.NotificationChannelGroups
import app.subscription.SubscriptionChange
import app.subscription.SubscriptionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmallClassesTest {
    @Test fun subscriptionChangeNestsBothStatesAsJson() {
        val json = SubscriptionChange(SubscriptionState("a", "t1", false), SubscriptionState("b", "t2", true)).toJSONObject()
        assertEquals("a", json.getJSONObject("previous").getString("id"))
        assertEquals(false, json.getJSONObject("previous").get("optedIn"))
        assertEquals("t2", json.getJSONObject("current").getString("token"))
        assertEquals(true, json.getJSONObject("current").get("optedIn"))
    }

    @Test fun actionTargetParsesItsTextIgnoringCaseAndRejectsTheRest() {
        // Parsing ignores case: "Replacement" gives REPLACE_CONTENT.
        assertSame(ActionTarget.REPLACE_CONTENT, ActionTarget.fromString("Replacement"))
        assertEquals("webview", ActionTarget.IN_APP_WEBVIEW.toString())
        // Only the text form parses; the constant's name gives null, as null does.
        assertNull(ActionTarget.fromString("IN_APP_WEBVIEW"))
        assertNull(ActionTarget.fromString(null))
    }

    @Test fun channelGroupKeepsIdAndName() {
        val group = NotificationChannelGroups.createNotificationChannelGroup("daily", "Daily")
        assertEquals("daily", group.id)
        assertEquals("Daily", group.name)
    }
}
