package wg

/** The friend-code navigator (ui.FriendCodeNavigator) as the screens of this package name it. */
class FriendCodeNavigator : ui.FriendCodeNavigator() {
    interface Listener : ui.FriendCodeNavigator.Listener
}
