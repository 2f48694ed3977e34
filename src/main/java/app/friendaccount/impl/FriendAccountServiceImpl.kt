/*
 * Wraps the retrofit calls for custom user fields and a friend's account so each emitted DTO
 * arrives unchanged inside Either.Right. The mappers hold no state and are reused through their
 * companion instances. Only the friend account stream turns a failure into a value.
 */
package app.friendaccount.impl

import io.reactivex.Observable
import io.reactivex.functions.Function
import uk.co.valroro.disciple.backend.service.friendaccount.FriendAccountServiceRetrofit
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.service.friendaccount.FriendAccountService
import uk.co.valroro.disciple.core.service.friendaccount.dto.CustomUserFieldsDto
import uk.co.valroro.disciple.core.service.friendaccount.dto.FriendResponseDto

class FriendAccountServiceImpl(val retrofit: FriendAccountServiceRetrofit) : FriendAccountService {

    /**
     * With no onErrorReturn, a failed request reaches subscribers as an Observable error, not as
     * an Either.Left.
     */
    override fun getCustomUserFields(): Observable<Either<BasicError, CustomUserFieldsDto>> {
        return retrofit
                .customUserFields()
                .map(CustomUserFieldsMapper.instance)
    }

    override fun getFriendAccount(userId: String): Observable<Either<BasicError, FriendResponseDto>> {
        return retrofit
                .getFriendAccount(userId)
                .map(FriendResponseMapper.instance)
                .onErrorReturn(ThrowableToBasicErrorMapper.instance)
    }

    private class CustomUserFieldsMapper
        : Function<CustomUserFieldsDto, Either<BasicError, CustomUserFieldsDto>> {

        override fun apply(it: CustomUserFieldsDto) =
                Either.Right(it)

        companion object {
            // The mapper holds no fields, so this one instance serves every call.
            val instance = CustomUserFieldsMapper()
        }
    }

    private class FriendResponseMapper
        : Function<FriendResponseDto, Either<BasicError, FriendResponseDto>> {

        override fun apply(it: FriendResponseDto) =
                Either.Right(it)

        companion object {
            val instance = FriendResponseMapper()
        }
    }

    // Turns a failed request into a Left with code -1 and the throwable's message
    private class ThrowableToBasicErrorMapper : Function<Throwable, Either<BasicError, FriendResponseDto>> {

        /**
         * A null message becomes an empty string.
         */
        override fun apply(it: Throwable) =
                Either.Left(BasicError(-1, it.localizedMessage ?: "", it))

        companion object {
            val instance = ThrowableToBasicErrorMapper()
        }
    }
}
