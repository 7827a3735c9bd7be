package app;

/**
 * The account session that the login pages (LoginPage, its login and register tabs, the account
 * list) work for: the game's settings (SettingsManager), which sign the chosen account in.
 */
public interface AccountSession {
}
