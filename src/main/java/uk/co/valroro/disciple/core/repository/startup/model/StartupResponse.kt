package uk.co.valroro.disciple.core.repository.startup.model

/** The app's startup data as the backend returns it. */
class StartupResponse
