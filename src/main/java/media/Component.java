package media;

/** A part of a media item; PushHelper kind 3 holds three of them. */
public final class Component {
}
