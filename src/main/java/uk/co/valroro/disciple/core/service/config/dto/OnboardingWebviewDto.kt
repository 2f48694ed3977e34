package uk.co.valroro.disciple.core.service.config.dto

/** An onboarding web page of the configuration; its fields are added by the code that reads them. */
class OnboardingWebviewDto
