/*
 * Runs Compose UI tests of the team screens on a narrow 320×800 dp screen: inviting an employee,
 * disabling one, rejecting a bad invite, and the seat limit on inviting and on reactivating. Extra
 * employees are created over the API with the owner's token and then checked in the UI. Going back
 * to home and reopening the team screen reloads the list after such API changes. A plain unit test
 * also pins down the expected results of seatLimitReached and seatFraction.
 */
package uz.moychi.pos.team

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import uz.moychi.pos.AppTest
import uz.moychi.pos.R
import uz.moychi.pos.ui.team.seatFraction
import uz.moychi.pos.ui.team.seatLimitReached

@Config(qualifiers = "w320dp-h800dp")
class TeamTest : AppTest() {
    @Test
    fun invitedEmployeeLogsInAndSeesOnlyEmployeeTiles() {
        ownerLoggedIn()
        val phone = openInvite()
        // The field takes the number without its country code: "+998901234567" is typed as
        // "901234567".
        type(R.string.label_phone, phone.removePrefix("+998"))
        type(R.string.label_password, PASSWORD)
        click(R.string.action_add)
        waitFor(phone)
        // With the owner and the new employee, the seat line reads 2 of 3.
        waitFor(str(R.string.team_seats_line, "2", "3"))
        logOutFromTeam()
        logIn(phone)
        waitFor(str(R.string.role_employee))
        // An employee's home must show catalog and sales, and none of the owner-only tiles in the
        // next list.
        listOf(R.string.nav_catalog, R.string.nav_sales).forEach { rule.onNodeWithText(str(it)).assertIsDisplayed() }
        listOf(R.string.nav_stock, R.string.nav_reports, R.string.nav_team, R.string.nav_categories, R.string.nav_units)
            .forEach { rule.onNodeWithText(str(it)).assertDoesNotExist() }
    }

    @Test
    fun disabledEmployeeCannotLogIn() {
        val owner = ownerLoggedIn()
        // single() also checks that exactly one phone came back.
        val phone = createUsers(owner, 1).single()
        click(R.string.nav_team)
        waitFor(phone)
        click(R.string.action_disable)
        waitFor(str(R.string.user_status_disabled))
        // After the disable, the seat line goes from 2 to 1, so a disabled employee no longer
        // takes a seat.
        waitFor(str(R.string.team_seats_line, "1", "3"))
        logOutFromTeam()
        logIn(phone)
        waitFor(str(R.string.error_msg_user_inactive))
    }

    @Test
    fun shortPasswordOrBlankPhoneIsRejected() {
        ownerLoggedIn()
        val phone = openInvite()
        type(R.string.label_phone, phone.removePrefix("+998"))
        // A five-character password makes the invite invalid.
        type(R.string.label_password, "12345")
        click(R.string.action_add)
        waitFor(str(R.string.error_team_invalid_invite))
        // Clears the first text field, the phone; the fields are taken in on-screen order.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("")
        // Appends "6" to the password, making it the six-character "123456", while the phone stays
        // blank.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("6")
        // Editing a field must hide the earlier error.
        rule.onNodeWithText(str(R.string.error_team_invalid_invite)).assertDoesNotExist()
        click(R.string.action_add)
        waitFor(str(R.string.error_team_invalid_invite))
    }

    @Test
    fun invitingPastThePlanSeatsShowsSeatLimit() {
        val owner = ownerLoggedIn()
        // The owner plus two employees already fill all 3 seats, so this invite hits the limit.
        createUsers(owner, 2)
        val phone = openInvite()
        type(R.string.label_phone, phone.removePrefix("+998"))
        type(R.string.label_password, PASSWORD)
        click(R.string.action_add)
        waitFor(str(R.string.team_seat_limit_message))
    }

    @Test
    fun reactivatingPastThePlanSeatsShowsTheMappedError() {
        val owner = ownerLoggedIn()
        val phones = createUsers(owner, 2)
        click(R.string.nav_team)
        waitFor(phones[0])
        // Disables the first employee listed, bringing the count to 2 of 3.
        rule.onAllNodesWithText(str(R.string.action_disable))[0].performClick()
        waitFor(str(R.string.team_seats_line, "2", "3"))
        // The new employee created over the API takes the freed seat. Going back and reopening the
        // team screen then shows 3 of 3.
        createUsers(owner, 1)
        rule.onNodeWithContentDescription(str(R.string.action_back_cd)).performClick()
        click(R.string.nav_team)
        waitFor(str(R.string.team_seats_line, "3", "3"))
        click(R.string.action_activate)
        // The mapped error names the limit of 3 and the basic plan.
        waitFor(str(R.string.error_msg_seat_limit, "3", "basic"))
        // Scrolling fails if no disabled status is left, so the refused user must still be
        // disabled.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(str(R.string.user_status_disabled)))
    }

    @Test
    fun seatRules() {
        val limits = listOf("2" to "3", "3" to "3", "4" to "3", null to "3", "3" to "x")
        // Expected results: 2 of 3 is not reached, while 3 of 3 and 4 of 3 are. A null used count
        // and a non-numeric limit both give false.
        assertEquals(listOf(false, true, true, false, false), limits.map { seatLimitReached(it.first, it.second) })
        val fractions = listOf("1" to "2", "5" to "3", "1" to "0", "x" to "3")
        // Expected results: 1 of 2 gives 0.5, 5 of 3 is capped at 1, a limit of 0 gives 0, and a
        // non-numeric used count gives 0.
        assertEquals(listOf(0.5f, 1f, 0f, 0f), fractions.map { seatFraction(it.first, it.second) })
    }

    /** Opens the invite screen from home; returns a fresh phone number. */
    private fun openInvite(): String {
        click(R.string.nav_team)
        waitFor(str(R.string.team_employees_header))
        rule.onNodeWithContentDescription(str(R.string.action_add_employee_cd)).performClick()
        // The phone that is returned has not been typed yet; the caller fills the form.
        waitFor(str(R.string.team_invite_helper))
        return newPhone()
    }

    private fun logOutFromTeam() {
        rule.onNodeWithContentDescription(str(R.string.action_back_cd)).performClick()
        // The sell title shows that home has loaded before the logout button is clicked.
        waitFor(str(R.string.sell_title))
        rule.onNodeWithContentDescription(str(R.string.action_logout_cd)).performClick()
        waitFor(str(R.string.action_login))
    }

    /**
     * The upper bound of nextInt is exclusive, so the suffix always has seven digits. That gives
     * "+998" followed by nine digits.
     */
    private fun newPhone() = "+99890" + Random.nextInt(1_000_000, 9_999_999)

    /** Creates [count] employees of the owner's store over plain HTTP; returns their phones. */
    private fun createUsers(owner: String, count: Int): List<String> {
        // The owner's token is fetched once and used for every request.
        val token = accessToken(owner)
        return List(count) {
            // Each phone is posted as an employee with the shared password, and the reply is
            // ignored.
            newPhone().also { api("POST", "v1/users", """{"phone":"$it","password":"$PASSWORD","role":"employee"}""", token) }
        }
    }
}
