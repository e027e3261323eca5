package app.mireria.core.presentation.data.screen

/**
 * "footer" part of the screen JSON; nothing reads its contents.
 */
class ScreenFooter
