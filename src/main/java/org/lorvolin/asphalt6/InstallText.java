/*
 * Holds the install screen's strings, Russian when the language code is "ru" in any case and
 * English otherwise, and computes the progress fraction.
 */
package org.lorvolin.asphalt6;

public final class InstallText {
    public final String language, title, description, launch, checking, unpacking, keepOpen;
    public final String errorTitle, errorHint;

    public InstallText(String code) {
        boolean russian = "ru".equalsIgnoreCase(code);
        language = russian ? "RU" : "EN";
        title = russian ? "Подготовка игры" : "Preparing your game";
        description = russian ? "Распаковываем игровые файлы." : "Unpacking the game files.";
        launch = russian ? "Игра запустится автоматически." : "The game will start automatically.";
        checking = russian ? "Проверяем файлы…" : "Checking files…";
        unpacking = russian ? "Распаковка данных" : "Unpacking game data";
        keepOpen = russian ? "Не закрывайте приложение" : "Please keep the app open";
        errorTitle = russian ? "Не удалось подготовить файлы" : "Could not prepare game files";
        errorHint = russian
                ? "Проверьте свободное место и запустите игру снова."
                : "Check free storage and restart the game.";
    }

    /**
     * Divides in double to avoid integer division, then clamps to 0..1, e.g. 3 of 4 gives 0.75, 5
     * of 4 gives 1, and a total of 0 or less gives 0.
     */
    public static float fraction(long done, long total) {
        return total <= 0 ? 0 : (float) Math.max(0, Math.min(1, done / (double) total));
    }
}
