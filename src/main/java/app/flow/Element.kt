package app.flow

/** A value that ChannelSender sends to its flow. */
interface Element
