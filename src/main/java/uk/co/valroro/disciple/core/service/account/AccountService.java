package uk.co.valroro.disciple.core.service.account;

/** The backend's account API; Retrofit builds it (ApiModule). */
public interface AccountService {
}
