package uk.co.valroro.disciple.core.service.config.dto

/** The backend's configuration data; its fields are added by the code that reads them. */
class ConfigurationDto
