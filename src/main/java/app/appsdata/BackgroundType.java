package app.appsdata;

// Where a chosen background goes: the frames editor, back to the editor that asked, or the crop editor.
public enum BackgroundType {
    BGFirst, BGSecond, BGThird
}
