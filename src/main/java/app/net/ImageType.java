package app.net;

/**
 * Kinds of game images. Each kind is a group of drawables named "kind_key" (for example
 * cimelia_1203), where the key is the image id the server sends.
 */
public enum ImageType {
    activities,
    alliancetech,
    army,
    badget,
    bigmark,
    cimelia,
    cityicon,
    head,
    officer,
    rank
}
